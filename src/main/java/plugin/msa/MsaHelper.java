/*
 * Requests one device identifier through MdidSdkHelper and reports it as a string to a
 * ResponseCallback. init records the wanted MsaType, loads the certificate once from a PEM asset
 * named after the prefix, starts the SDK with flags that pick that type, and hands the returned
 * code to handleResultCode. The identifier itself is delivered in onSupport, either as the
 * listener passed to InitSdk or directly from handleResultCode with an empty supplier. msaType is
 * shared between init and onSupport, so onSupport reads whichever type init set last.
 */
package plugin.msa;

import android.content.Context;
import android.content.res.AssetManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

import jq.l_2;
import jq.m_2;

import kotlin.collections.SetsKt;

public final class MsaHelper implements IIdentifierListener {
    @l_2
    public MsaType msaType;
    @l_2
    public ResponseCallback responseCallback;
    @l_2
    public String certNamePrefix;
    @l_2
    public final String LOG_TAG = "MsaHelper";
    public boolean certInitialized = false ;

    public MsaHelper(@l_2 ResponseCallback responseCallback, @l_2 String certNamePrefix) {
        // Default until init sets the requested type.
        msaType = MsaType.OAID;
        this.responseCallback = responseCallback;
        this.certNamePrefix = certNamePrefix;
    }

    public final void init(@l_2 Context context, @l_2 MsaType msaType) {
        this.msaType = msaType;
        initCert(context);
        // Stays 0 if InitSdk throws, and 0 reaches the default branch of handleResultCode, which
        // answers it as a failure.
        int result = 0;
        try {
            switch (msaType) {
                case OAID:
                    // Across the three calls only one of the last three flags is true, in the
                    // position matching the requested type.
                    result = MdidSdkHelper.InitSdk(context, true, true, false, false, this);
                    break;
                case VAID:
                    result = MdidSdkHelper.InitSdk(context, true, false, true, false, this);
                    break;
                case AAID:
                    result = MdidSdkHelper.InitSdk(context, true, false, false, true, this);
                    break;
            }
        } catch (Error e) {
            e.printStackTrace();
        }
        handleResultCode(result);
    }

    public final void initCert(Context context) {
        // Once loading succeeds it is never repeated, but after a failure every later init tries
        // again.
        if (!certInitialized) {
            try {
                // For example, prefix com.example.app reads the asset com.example.app.cert.pem; an
                // unreadable asset passes an empty string to InitCert.
                certInitialized = MdidSdkHelper.InitCert(context, readAssetPem(context, certNamePrefix + ".cert.pem"));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!certInitialized) {
                il.d_2.l(LOG_TAG,"getId: cert init failed");
            }
        }
    }

    /**
     * Codes 1008614 and 1008610 leave the reply to a later onSupport call; unknown codes are
     * answered as failures.
     */
    public final void handleResultCode(int code) {
        // 创建一个空的IdSupplierImpl对象，用于在失败时调用onSupport
        IdSupplierImpl emptySupplier = new IdSupplierImpl();

        // Every listed case only logs; whether an immediate reply follows is decided after the
        // switch by the error set.
        switch (code) {
            case 1008611:
                il.d_2.l(LOG_TAG,"manufacturer not supported");
                break;

            case 1008612:
                il.d_2.l(LOG_TAG,"device not supported");
                break;

            case 1008613:
                il.d_2.l(LOG_TAG,"failed to load config file");
                break;

            case 1008614:
                il.d_2.f(LOG_TAG,"result delay (async)");
                break;

            case 1008615:
                il.d_2.l(LOG_TAG,"sdk call error");
                break;

            case 1008616:
                il.d_2.l(LOG_TAG,"cert not init or check not pass");
                break;

            case 1008610:
                il.d_2.f(LOG_TAG,"result ok (sync)");
                break;

            default:
                il.d_2.l(LOG_TAG,"getId: unknown code: " + code);
                onSupport(emptySupplier);
                return;
        }

        // 检查错误代码是否属于预定义的错误集合
        Set<Integer> errorCodes = SetsKt.setOf(
                1008616,
                1008612,
                1008613,
                1008611,
                1008615
        );

        // 如果代码属于错误集合，调用onSupport
        if (errorCodes.contains(code)) {
            onSupport(emptySupplier);
        }
    }

    public final String readAssetPem(Context context, String assetFileName) {
        // Stays empty when the asset cannot be opened or read, and the caller still passes that
        // value on.
        String pemContent = "";

        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(assetFileName);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String oneLine;
            StringBuilder stringBuilder = new StringBuilder();

            while ((oneLine = bufferedReader.readLine()) != null) {
                // readLine strips line endings, so each line gets '\n' again: the result always
                // ends with a newline, and CRLF endings become LF.
                stringBuilder.append(oneLine).append('\n');
            }
            pemContent = stringBuilder.toString();

            return pemContent;
        } catch (IOException e) {
            il.d_2.c(LOG_TAG,"loadPemFromAssetFile failed");
        }

        return pemContent;
    }


    @Override
    public void onSupport(@m_2 IdSupplier supplier) {
        // 判断是否支持
        if(supplier == null){
            il.d_2.l(LOG_TAG,"onSupport: supplier is null");
            return;
        }
        if(supplier.isSupported()) {
            String id = "";
            switch (msaType) {
                case OAID:
                    id = supplier.getOAID();
                    break;
                case VAID:
                    id = supplier.getVAID();
                    break;
                case AAID:
                    id = supplier.getAAID();
                    break;
            }
            responseCallback.onResult(id);
        }else{
            // An unsupported supplier is still answered, with an empty string, so the waiting
            // result is consumed.
            responseCallback.onResult("");
        }
    }
}
