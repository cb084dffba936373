/*
 * JPA entity adding book details to a product, one row per product in ecommerce_product_books. Its
 * key is the product id itself, with no generation strategy, so the caller must set productId
 * before saving.
 */
package org.mideto.ecommerce.entity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@Table(name = "ecommerce_product_books")
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ProductBook {
    @Id
    @Column( name = "product_id")
    private long productId;
    private String author;

    @Column( name = "author_user_id")
    private long authorUserId;

    @Column( name = "author_url")
    private String authorUrl;

    /**
     * Book type and cover type are free Strings, not the ProductBookType or ProductBookCoverType
     * enums, so any text is accepted.
     */
    @Column( name = "book_type")
    private String bookType;
    private int pages;

    @Column( name = "cover_type")
    private String coverType;
    private String affiliate;

    @Column( name = "preview_link")
    private String previewLink;

    @Column( name = "distribution_company")
    private String distributionCompany;
    private String publisher;

    @Column( name = "released_at")
    private LocalDateTime releasedAt;
}
