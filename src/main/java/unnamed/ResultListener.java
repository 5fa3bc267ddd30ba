/*
 * Receives start, success and error notifications for a LoadRequest.
 */
package unnamed;

public interface ResultListener {

   void onError(LoadRequest request);

   void onStart(LoadRequest request);

   void onSuccess(LoadRequest request);
}
