package com.dallefen.zkalljar.model;

// Model class with many fields.
public final class ProductInfo {

    // First 4
    private String title;
    /**
     * The first four fields are set only by the constructor or their private setters; nothing in
     * this class checks them for null or empty text.
     */
    private String author;
    private String publisher;
    private String isbn;

    /**
     * These fields accept any string, including null, because no setter or constructor validates
     * its input.
     */
    private String language;
    private String format;
    private String coverUrl;
    private String summary;
    private String category;

    /**
     * The price is held as text, so no arithmetic or currency rounding happens in this class.
     */
    private String priceText;

    private String region;
    private String barcode;
    /**
     * Page count is a plain int with no range check, so zero or a negative number is stored as
     * given.
     */
    private int pageCount;
    private String edition;
    private String series;
    private String seriesIndex;
    private String genre;
    /**
     * Rating has no bounds here; any int value, negative or large, is kept unchanged.
     */
    private int rating;
    private String subtitle;
    /**
     * The release date is kept as an unparsed string, so its format is whatever the caller
     * supplied.
     */
    private String releaseDate;

    /**
     * Constructs a new ProductInfo instance.
     * Private constructor that initializes all fields of the ProductInfo.
     *
     * @param title The title of the product
     * @param author The author of the product
     * @param publisher The publisher of the product
     * @param isbn The ISBN of the product
     * @param language The language of the product
     * @param format The format of the product
     * @param coverUrl The URL to the cover image
     * @param summary A brief summary/description of the product
     * @param category The category of the product
     * @param priceText The price text
     * @param region The region of the product
     * @param barcode The barcode of the product
     * @param pageCount The number of pages
     * @param edition The edition of the product
     * @param series The series this product belongs to
     * @param seriesIndex The position in the series
     * @param genre The genre classification
     * @param rating The rating value
     * @param subtitle The subtitle of the product
     * @param releaseDate The release date of the product
     */
    private ProductInfo(String title, String author, String publisher, String isbn,
                       String language, String format, String coverUrl, String summary, String category,
                       String priceText, String region, String barcode, int pageCount, String edition,
                       String series, String seriesIndex, String genre, int rating, String subtitle, String releaseDate) {
        // Every argument is stored by reference with no copying or validation, so a null argument
        // leaves that field null.
        this.title = title;
        this.author = author;
        this.publisher = publisher;
        this.isbn = isbn;
        this.language = language;
        this.format = format;
        this.coverUrl = coverUrl;
        this.summary = summary;
        this.category = category;
        this.priceText = priceText;
        this.region = region;
        this.barcode = barcode;
        this.pageCount = pageCount;
        this.edition = edition;
        this.series = series;
        this.seriesIndex = seriesIndex;
        this.genre = genre;
        this.rating = rating;
        this.subtitle = subtitle;
        this.releaseDate = releaseDate;
    }

    /**
     * Gets the rating value.
     * Returns the product's rating score.
     *
     * @return The rating as an integer
     */
    private int getRating() { return rating; }
    /**
     * This setter has no range check, matching the constructor's handling of rating.
     */
    private void setRating(int val) { this.rating = val; }
    
    /**
     * Sets the subtitle of the product.
     * Updates the product's subtitle.
     *
     * @param val The new subtitle value
     */
    private void setSubtitle(String val) { this.subtitle = val; }
    /**
     * Gets the subtitle of the product.
     * Returns the product's subtitle.
     *
     * @return The subtitle string
     */
    private String getSubtitle() { return subtitle; }
    /**
     * Sets the page count of the product.
     * Updates the product's page count.
     *
     * @param val The new page count value
     */
    private void setPageCount(int val) { this.pageCount = val; }
    /**
     * Sets the release date of the product.
     * Updates the product's release date.
     *
     * @param val The new release date value
     */
    private void setReleaseDate(String val) { this.releaseDate = val; }
    /**
     * Gets the release date of the product.
     * Returns the product's release date.
     *
     * @return The release date string
     */
    private String getReleaseDate() { return releaseDate; }
    
    /**
     * Sets the page count of the product.
     * Updates the pageCount field.
     *
     * @param val The new page count
     */
    private void setPages(int val) { this.pageCount = val; }
    /**
     * Sets the genre of the product.
     * Updates the genre field.
     *
     * @param val The new genre
     */
    private void setGenre(String val) { this.genre = val; }
    /**
     * Gets the genre of the product.
     * Returns the genre field.
     *
     * @return The genre string
     */
    private String getGenre() { return genre; }
    /**
     * Gets the page count of the product.
     * Returns the pageCount field.
     *
     * @return The page count
     */
    private int getPageCount() { return pageCount; }
    /**
     * Sets the edition of the product.
     * Updates the edition field.
     *
     * @param val The new edition
     */
    private void setEdition(String val) { this.edition = val; }
    /**
     * Gets the edition of the product.
     * Returns the edition field.
     *
     * @return The edition string
     */
    private String getEdition() { return edition; }
    /**
     * Sets the series of the product.
     * Updates the series field.
     *
     * @param val The new series
     */
    private void setSeries(String val) { this.series = val; }
    /**
     * Sets the series index of the product.
     * Updates the seriesIndex field.
     *
     * @param val The new series index
     */
    private void setSeriesIndex(String val) { this.seriesIndex = val; }
    /**
     * Gets the series of the product.
     * Returns the series field.
     *
     * @return The series string
     */
    private String getSeries() { return series; }
    /**
     * Sets the barcode of the product.
     * Updates the barcode field.
     *
     * @param val The new barcode
     */
    private void setBarcode(String val) { this.barcode = val; }
    /**
     * Gets the series index of the product.
     * Returns the seriesIndex field.
     *
     * @return The series index string
     */
    private String getSeriesIndex() { return seriesIndex; }
    /**
     * Like the other setters, this replaces the price text without parsing or validating it.
     */
    private void setPriceText(String val) { this.priceText = val; }
    /**
     * This returns the same field as getPageCount, so both getters always agree.
     */
    private int getPages() { return pageCount; }
    /**
     * Sets the region of the product.
     * Updates the region field.
     *
     * @param val The new region
     */
    private void setRegion(String val) { this.region = val; }
    /**
     * Gets the barcode of the product.
     * Returns the barcode field.
     *
     * @return The barcode string
     */
    private String getBarcode() { return barcode; }
    /**
     * The title can be reset to null or empty text; no check guards it.
     */
    private void setTitle(String val) { this.title = val; }
    /**
     * Gets the price text of the product.
     * Returns the priceText field.
     *
     * @return The price text string
     */
    private String getPriceText() { return priceText; }
    private void setAuthor(String val) { this.author = val; }
    /**
     * Gets the region of the product.
     * Returns the region field.
     *
     * @return The region string
     */
    private String getRegion() { return region; }
    /**
     * Sets the publisher of the product.
     * Updates the publisher field.
     *
     * @param val The new publisher
     */
    private void setPublisher(String val) { this.publisher = val; }
    /**
     * This returns the stored reference directly, which may be null if null was passed in.
     */
    private String getTitle() { return title; }
    /**
     * Sets the ISBN of the product.
     * Updates the isbn field.
     *
     * @param val The new ISBN
     */
    private void setIsbn(String val) { this.isbn = val; }
    private String getAuthor() { return author; }
    /**
     * Sets the language of the product.
     * Updates the language field.
     *
     * @param val The new language
     */
    private void setLanguage(String val) { this.language = val; }
    /**
     * Gets the publisher of the product.
     * Returns the publisher field.
     *
     * @return The publisher string
     */
    private String getPublisher() { return publisher; }
    /**
     * Sets the format of the product.
     * Updates the format field.
     *
     * @param val The new format
     */
    private void setFormat(String val) { this.format = val; }
    /**
     * Gets the ISBN of the product.
     * Returns the isbn field.
     *
     * @return The ISBN string
     */
    private String getIsbn() { return isbn; }
    /**
     * Sets the cover URL of the product.
     * Updates the coverUrl field.
     *
     * @param val The new cover URL
     */
    private void setCoverUrl(String val) { this.coverUrl = val; }
    /**
     * Gets the language of the product.
     * Returns the language field.
     *
     * @return The language string
     */
    private String getLanguage() { return language; }
    /**
     * Sets the summary of the product.
     * Updates the summary field.
     *
     * @param val The new summary
     */
    private void setSummary(String val) { this.summary = val; }
    /**
     * Format, cover URL, summary and category getters return stored values as is, with no defaults
     * applied for null.
     */
    private String getFormat() { return format; }
    /**
     * Sets the category of the product.
     * Updates the category field.
     *
     * @param val The new category
     */
    private void setCategory(String val) { this.category = val; }
    private String getCoverUrl() { return coverUrl; }
    private String getSummary() { return summary; }
    private String getCategory() { return category; }
}
