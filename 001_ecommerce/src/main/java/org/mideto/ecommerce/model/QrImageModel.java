/*
 * File name, file path and URI of one QR image, built with Lombok.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class QrImageModel {
    private String fileName;
    private String filePath;
    private String uri;
}
