/*
 * Mutable, public corner settings that default to rounded corners of size 0. A caller assigns any
 * field directly and then calls build.
 */
package unnamed;

/**
 * Collects corner styles and sizes for a ShapeModel.
 */
public final class ShapeModelBuilder {
    public CornerStyle topLeftCorner = new RoundedCornerStyle();
    public CornerStyle topRightCorner = new RoundedCornerStyle();
    public CornerStyle bottomRightCorner = new RoundedCornerStyle();
    public CornerStyle bottomLeftCorner = new RoundedCornerStyle();
    public FixedCornerSize topLeftCornerSize = new FixedCornerSize(0.0f);
    public FixedCornerSize topRightCornerSize = new FixedCornerSize(0.0f);
    public FixedCornerSize bottomRightCornerSize = new FixedCornerSize(0.0f);
    public FixedCornerSize bottomLeftCornerSize = new FixedCornerSize(0.0f);

    /**
     * The model copies the current field values, so the builder can be changed and built again
     * without affecting earlier models.
     */
    public ShapeModel build() {
        return new ShapeModel(this);
    }
}
