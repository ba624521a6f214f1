/*
 * Holds a map from ad network name to numeric id, filled at construction.
 */
package app.ads.networks;

import java.util.HashMap;

public class AdNetworks {
    public HashMap<String, Integer> networkIds;

    public AdNetworks() {
        this.networkIds = new AdNetworkMap(this);
    }
}
