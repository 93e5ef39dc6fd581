/*
 * Holds the three strings FontFetcher uses: the authority to resolve and query, the package to
 * check, and the query passed as the selection argument.
 */
package ui.fonts;

/**
 * A request to a font provider: the provider's authority and package, and the query it answers.
 */
public final class FontQuery {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;

    public FontQuery(String providerAuthority, String providerPackage, String query) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
    }

    /**
     * Joins the three parts with '-', so (a, b, c) gives a-b-c.
     */
    public String getIdentifier() {
        return providerAuthority + "-" + providerPackage + "-" + query;
    }
}
