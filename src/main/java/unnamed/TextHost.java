package unnamed;

/**
 * The drawable or view showing a TextState's text, told when the text's size changes.
 */
public interface TextHost {
    void onTextSizeChange();
}
