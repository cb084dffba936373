/*
 * Read-only bank view assembled with Lombok's builder and exposed through getters only.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ezyplatform.model.MediaNameModel;

@Builder
@Getter
public class BankResponse {
    private long id;
    private String code;
    private String binCode;
    private String name;
    private String address;
    private String url;
    /**
     * Logo and banner images reuse the platform's MediaNameModel type.
     */
    private MediaNameModel logoImage;
    private MediaNameModel bannerImage;
    private String status;
    private long createdAt;
    private long updatedAt;
}
