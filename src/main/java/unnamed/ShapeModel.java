/*
 * Holds four corner styles and four corner sizes in final fields, copied from a ShapeModelBuilder.
 * toBuilder goes the other way, returning a new builder with the same eight values, so a caller
 * can change some corners and build a fresh model. The two classes share the corner objects by
 * reference rather than duplicating them.
 */
package unnamed;

/**
 * A shape's four corners: their style and their size.
 */
public final class ShapeModel {
    /**
     * The fields are final, but the objects they point to are the same instances the builder held.
     */
    public final CornerStyle topLeftCorner;
    public final CornerStyle topRightCorner;
    public final CornerStyle bottomRightCorner;
    public final CornerStyle bottomLeftCorner;
    public final FixedCornerSize topLeftCornerSize;
    public final FixedCornerSize topRightCornerSize;
    public final FixedCornerSize bottomRightCornerSize;
    public final FixedCornerSize bottomLeftCornerSize;

    /**
     * A rectangle: rounded corners of size 0.
     */
    public ShapeModel() {
        this(new ShapeModelBuilder());
    }

    /**
     * The constructor reads the builder's eight fields once, so later changes to the builder do
     * not alter this model.
     */
    public ShapeModel(ShapeModelBuilder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
    }

    /**
     * Each call makes a new builder, so editing it never touches this model's fields.
     */
    public ShapeModelBuilder toBuilder() {
        ShapeModelBuilder builder = new ShapeModelBuilder();
        builder.topLeftCorner = topLeftCorner;
        builder.topRightCorner = topRightCorner;
        builder.bottomRightCorner = bottomRightCorner;
        builder.bottomLeftCorner = bottomLeftCorner;
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        return builder;
    }
}
