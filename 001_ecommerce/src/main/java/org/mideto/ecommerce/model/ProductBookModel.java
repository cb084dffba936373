/*
 * Immutable book details for a product, such as author and author user id, page count, cover type,
 * links, publisher and distributor, with the release time held as a long.
 */
package org.mideto.ecommerce.model;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductBookModel {
    private long productId;
    private String author;
    private long authorUserId;
    private String authorUrl;
    private String bookType;
    private int pages;
    private String coverType;
    private String affiliate;
    private String previewLink;
    private String distributionCompany;
    private String publisher;
    private long releasedAt;
}
