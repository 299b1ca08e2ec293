/*
 * Once a preceding request succeeds, starts two requests together for the same block id: home
 * blocks from HomeBlockCtrl and home ads from its AdCtrl. The response received by onSuccess is
 * not read. Results are handled by the callback given to MultipleCoreRequests.start, which
 * receives this object, the final listener and both request descriptors. Errors of the preceding
 * request go straight to the final listener.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.AdCtrl;
import it.qualebex.qualebex.core.controllers.HomeBlockCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

/**
 * Classe per la definizione del listener di esecuzione query multiple
 */
public final class HomeBlocksResponse implements CoreController.ParsedResponse
{
	public final HomeBlockCtrl homeBlockCtrl;
	public final String blockId;
	public final CoreController.ParsedResponse listener;

	public HomeBlocksResponse(HomeBlockCtrl homeBlockCtrl, String blockId, CoreController.ParsedResponse listener)
	{
		this.homeBlockCtrl = homeBlockCtrl;
		this.blockId = blockId;
		this.listener = listener;
	}

	@Override
    public void onError(String error)
    {
        listener.onError(error);
    }

    @Override
    public void onSuccess(Object response)
    {
        // Each CtrlRequest pairs a controller with a method name and an argument array, here
        // holding only blockId.
        MultipleCoreRequests.CtrlRequest<HomeBlockCtrl> getHomeBlocksCall = new MultipleCoreRequests.CtrlRequest<>(homeBlockCtrl, "getHomeBlocks", new Object[]{blockId});

        AdCtrl adCtrl = homeBlockCtrl.adCtrl;
        MultipleCoreRequests.CtrlRequest<AdCtrl> getAdsData = new MultipleCoreRequests.CtrlRequest<>(adCtrl, "getHome", new Object[]{blockId});

        MultipleCoreRequests.CtrlRequest[] calls = { getHomeBlocksCall, getAdsData };
		MultipleCoreRequests multipleCoreRequests = new MultipleCoreRequests(calls);
		CoreController.ParsedResponse responseListener = listener;
		multipleCoreRequests.start(new com.facebook.login.e_2(this,responseListener,getHomeBlocksCall,getAdsData,3));
    }
}
