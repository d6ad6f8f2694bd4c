// Stand-in for the rider-tracking SDK's result callback.
package in.roadcast.ridersdk;

public interface RoadcastDelegate {

    void success();

    void failure(String errorMsg);
}
