package app.common.model;

/** A category: one tab of the home screen, whose id is the section its movies are requested by. */
public class CategoryItem {

    private final int id;
    private final String name;

    public CategoryItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
