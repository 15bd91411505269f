package live.renren.top.kit.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.utils.LogUtils;

import okhttp3.Dns;

/**
 * DNS of the app's OkHttp client: asks Alibaba HTTPDNS (the app's account) for the host first, so
 * a poisoned or blocked local resolver is bypassed, and uses the system resolver when HTTPDNS has
 * no address yet (getIpByHostAsync answers from its cache and resolves in the background).
 */
public class MyAliDns implements Dns {

    private final HttpDnsService httpDns;

    public MyAliDns(Context context) {
        httpDns = HttpDns.getService(context, context.getString(R.string.DNS_accountId));
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = httpDns.getIpByHostAsync(hostname);
        if (!TextUtils.isEmpty(ip)) {
            LogUtils.d("MyAliDns", hostname + " -> " + ip);
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
