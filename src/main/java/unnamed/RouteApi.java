/*
 * PublicAccount lookup by id, full list, default, add, and fetch by a raw id List.
 */
package unnamed;

import java.util.List;

public interface RouteApi extends BaseCallback {
    PublicAccount getRoute(int id);
    List<PublicAccount> getRoutes();
    void addRoute(PublicAccount route);
    void fetchRoutes(List ids, ResultCallback3<List<PublicAccount>> callback);
    PublicAccount getDefaultRoute();
}
