/*
 * Stand-in for the ad module's callback: the answer of one backend call.
 */
package add.Native.com.admodule;

public interface ErrorListner {
    void onLoaded(String response);

    void onFailed(String message);
}
