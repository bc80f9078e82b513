/*
 * Holds one movie's fields as strings; search results and the history fill it, and MovieAdapter
 * shows the name, year and rating and opens the content.
 */
package app.common;

/** A movie of a list, as the server describes it. */
public class CategoryItem {

    /**
     * HistoryManager matches entries by this value, so two movies with the same id take one
     * history slot.
     */
    private String id;
    private String name;
    private String rating;
    /**
     * Parsed as a Uri for the ACTION_VIEW intent when the card is clicked.
     */
    private String content;
    private String thumbnail;
    private String description;
    private String detail;
    private String year;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
