// Stand-in for the PDF view pager library's file helper (named a.b where the app calls it): a(url)
// is the file name at the end of a URL, under which the download is kept.
package es.voghdev.pdfviewpager.library.a;

public final class b {

    private b() {
    }

    public static String a(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
