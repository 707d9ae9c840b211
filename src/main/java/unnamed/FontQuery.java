/*
 * Holds one font request and its outcome: family, weight, italic flag, variation settings,
 * collection index and a result code, all final and set once by the constructor.
 */
package unnamed;

public final class FontQuery {
    public final String family;
    public final int weight;
    public final boolean italic;
    public final String variationSettings;
    public final int ttcIndex;
    public final int resultCode;

    public FontQuery(String family, int weight, boolean italic, String variationSettings, int ttcIndex, int resultCode) {
        this.family = family;
        this.weight = weight;
        this.italic = italic;
        this.variationSettings = variationSettings;
        this.ttcIndex = ttcIndex;
        this.resultCode = resultCode;
    }
}
