package model;

/**
 * The body of the library server's error reply: its error code, its message and, for a code that
 * names a wait, the details (the days to wait).
 */
public class ErrorResponse {

    private String errorCode = "";
    private String message;
    private Detail detail;

    public String getErrorCode() {
        return errorCode == null ? "" : errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Detail getDetail() {
        return detail;
    }

    /** What an error code names beyond itself. */
    public static class Detail {
        private int days;

        public int getDays() {
            return days;
        }
    }
}
