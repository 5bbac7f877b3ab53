package app.data;

/**
 * A legislation type of MevzuatTurleri.
 */
public class MevzuatType {
    public String typeId;
    public String name;
}
