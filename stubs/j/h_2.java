// Stand-in for the store billing library (the store is not rebuilt), under the name that the app calls: the result of a call, its response code b() and message a().
package j;

public class h_2 {
    private final int responseCode;
    private final String debugMessage;

    public h_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public String a() {
        return debugMessage;
    }

    public int b() {
        return responseCode;
    }
}
