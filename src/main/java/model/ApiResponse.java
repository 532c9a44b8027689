package model;

/** Whether a bridge handler took a call, and what it answered. */
public class ApiResponse<S, D> {
    public final S success;
    public final D data;

    public ApiResponse(S success, D data) {
        this.success = success;
        this.data = data;
    }
}
