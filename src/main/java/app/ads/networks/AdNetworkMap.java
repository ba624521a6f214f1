package app.ads.networks;

import java.util.HashMap;

// Maps ad network names to their numeric ids.
class AdNetworkMap extends HashMap<String, Integer> {
    final AdNetworks owner;

    AdNetworkMap(AdNetworks networks) {
        // Every new map starts with these five fixed ids. Later puts can replace them or add more.
        this.owner = networks;
        this.put("admob", 1);
        this.put("facebook", 2);
        this.put("chartboost", 3);
        this.put("unity", 4);
        this.put("native", 5);
    }
}
