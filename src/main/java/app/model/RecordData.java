/*
 * Plain mutable holder for one record's text fields, headers and URL.
 */
package app.model;

import java.util.Map;

public final class RecordData {
    public String date;
    public String title;
    public String author;
    public String summary;
    public String body;
    public Map headers;
    public String url;
}
