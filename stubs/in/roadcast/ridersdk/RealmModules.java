// Stand-in for the rider-tracking SDK's database schema module, passed to
// RealmConfiguration.Builder.modules by the application.
package in.roadcast.ridersdk;

public class RealmModules {
}
