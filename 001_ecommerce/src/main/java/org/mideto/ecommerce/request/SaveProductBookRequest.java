/*
 * Carries the book-specific details of a product: author data, format, page count, publishing
 * parties and release time, as a plain bean whose getters and setters do no checking. Numeric
 * fields are primitives, so any that are left unset read as 0 rather than null.
 */
package org.mideto.ecommerce.request;

public class SaveProductBookRequest {

    private String author;
    /**
     * An author can be given both as free text and as a user id; nothing here requires either one
     * or keeps the two in agreement.
     */
    private long authorUserId;
    private String authorUrl;

    private String bookType;
    /**
     * Stored as given; no check rejects a zero or negative page count.
     */
    private int pages;
    private String coverType;

    private String affiliate;
    private String previewLink;
    private String distributionCompany;
    private String publisher;

    /**
     * A raw long with no unit or conversion applied in this class; it reads as 0 when never set.
     */
    private long releasedAt;

    public String getAuthor() {
        return author;
    }

    public long getAuthorUserId() {
        return authorUserId;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getBookType() {
        return bookType;
    }

    public int getPages() {
        return pages;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public String getDistributionCompany() {
        return distributionCompany;
    }

    public String getPublisher() {
        return publisher;
    }

    public long getReleasedAt() {
        return releasedAt;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorUserId(long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setAffiliate(String affiliate) {
        this.affiliate = affiliate;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public void setDistributionCompany(String distributionCompany) {
        this.distributionCompany = distributionCompany;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setReleasedAt(long releasedAt) {
        this.releasedAt = releasedAt;
    }
}
