// Stand-in for the WeChat open SDK and the WeChat app: a sign-in request is answered at once, as
// WeChat would after the user agrees, by starting this app's wxapi.WXEntryActivity with an OK
// response carrying a fresh code; handleIntent turns that intent back into the response.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    private static final String KEY_ERR_CODE = "wx_err_code";
    private static final String KEY_CODE = "wx_code";
    private static final String KEY_STATE = "wx_state";
    private static final String KEY_TRANSACTION = "wx_transaction";

    /**
     * appId and checkSignature are ignored here, unlike the real SDK.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                // Always true here, even without WeChat installed, where the real SDK returns
                // false.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req)) {
                    // Only sign-in requests are answered here; the real SDK also sends others,
                    // such as shares.
                    return false;
                }
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                intent.putExtra(KEY_CODE, UUID.randomUUID().toString().replace("-", ""));
                intent.putExtra(KEY_STATE, ((SendAuth.Req) req).state);
                intent.putExtra(KEY_TRANSACTION, req.transaction);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent.getExtras();
                if (extras == null || !extras.containsKey(KEY_ERR_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = extras.getInt(KEY_ERR_CODE);
                resp.code = extras.getString(KEY_CODE);
                resp.state = extras.getString(KEY_STATE);
                resp.transaction = extras.getString(KEY_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
