// Stand-in for the ad network's interstitial, which is not rebuilt here: it shows nothing. load()
// makes an ad ready, isLoaded() says whether one is, and show() shows it, which uses it up and
// tells the app.
package ads;

public class InterstitialAd {
	private final Runnable onShown;
	private boolean ready;

	public InterstitialAd(Runnable onShown) {
		this.onShown = onShown;
	}

	public void load() {
		ready = true;
	}

	public boolean isLoaded() {
		return ready;
	}

	public void show() {
		if (!ready)
			return;
		ready = false;
		onShown.run();
	}
}
