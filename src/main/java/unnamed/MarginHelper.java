package unnamed;

/**
 * A guideline widget: a line across the layout, horizontal or vertical by layoutMode.
 */
public class MarginHelper extends RunnableHolder {
    public int layoutMode;

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }
}
