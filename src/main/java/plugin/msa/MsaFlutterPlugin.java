/*
 * Bridges channel calls getOaid, getVaid and getAaid to MsaHelper and answers each one through its
 * queued result object. w builds the channel, passes this instance to its f and loads a native
 * library. e, also reached through n, captures the activity, its application context and a new
 * MsaHelper. An identifier call therefore needs e to have run first, or msaHelper is still null.
 */
package plugin.msa;

import am.k_2;
import am.l_2;

import android.app.Activity;
import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import jq.m_2;

public final  class MsaFlutterPlugin implements ql.a_2, l_2.c_2, rl.a_2, ResponseCallback {
    public l_2 channel;
    public Activity activity;
    public MsaHelper msaHelper;
    public Context context;
    public final Queue<l_2.d_2> methodResults = new ConcurrentLinkedQueue<>();

    @Override
    public void c(@jq.l_2 k_2 call, @jq.l_2 l_2.d_2 result) {
        // Each identifier call waits in methodResults until onResult answers it, oldest first.
        if (call.a == null) {
            result.c();
            return;
        }
        switch (call.a){
            case "getOaid":
                    // init can answer synchronously through handleResultCode and onResult, so the
                    // result must be queued before init starts, or that answer would find nothing
                    // to poll.
                    methodResults.add(result);
                    msaHelper.init(context,MsaType.OAID);

                    break;
            case "getVaid":
                    methodResults.add(result);
                    msaHelper.init(context,MsaType.VAID);

                    break;
                case "getAaid":
                    methodResults.add(result);
                    msaHelper.init(context,MsaType.AAID);

                    break;
                default:
                    result.c();
                    break;

        }
    }

    @Override
    public void e(@jq.l_2 rl.c_2 binding) {
        activity = binding.j();
        context = activity.getApplicationContext();
        // The package name becomes the certificate prefix, so the asset read is the package name
        // followed by .cert.pem.
        msaHelper = new MsaHelper(this,activity.getApplication().getPackageName());
    }

    @Override
    public void h() {
        // Only the activity is dropped; context and msaHelper stay, so identifier calls keep
        // working afterwards.
        activity = null;
    }

    @Override
    public void k() {
        activity = null;
    }

    @Override
    public void m(@jq.l_2 ql.a_2.b_2 binding) {
        channel.f(null);
    }

    @Override
    public void n(@jq.l_2 rl.c_2 binding) {
        e(binding);
    }

    @Override
    public void w(@jq.l_2 ql.a_2.b_2 flutterPluginBinding) {
        channel = new l_2(flutterPluginBinding.b(),"flutter_msa_plugin");
        channel.f(this);
        System.loadLibrary("msaoaidsec");
    }

    @Override
    public void onResult(@m_2 String result) {
        // One waiting call is answered per onSupport call; an answer with none waiting is dropped.
        l_2.d_2 methodResult = methodResults.poll();
        if (methodResult != null) {
            methodResult.a(result);
        }
    }
}
