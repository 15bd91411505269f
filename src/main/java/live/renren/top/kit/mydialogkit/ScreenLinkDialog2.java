package live.renren.top.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.dlnasender.api.DLNASender;
import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.DialogCommBase;
import live.renren.top.kit.base.ScreenLinkDialogData;
import live.renren.top.kit.base.SimpleAdapter3;
import live.renren.top.kit.base.ViewHolder;

/**
 * Bottom sheet for casting the live stream to a TV (DLNA renderer) on the local network: it lists
 * the renderers found, a tap connects to one and casts the data's stream url to it, and "stop" ends
 * the cast. While the sheet is open it browses for renderers (DLNASender.startBrowse); closing it
 * stops the browsing. The renderer being cast to is kept across openings.
 */
public class ScreenLinkDialog2 extends DialogCommBase {

    /**
     * The renderer the stream is being cast to, or null.
     */
    private static Device castingDevice;

    private RecyclerView recyclerView;
    private View tvSearching;
    private View tvStopCast;
    private List<Device> devices;
    private SimpleAdapter3<Device> adapter;
    private ScreenLinkDialogData data;
    /**
     * The renderer a cast was asked for and whose "Start" result is awaited.
     */
    private Device pendingDevice;

    private final DLNARegistryListener registryListener = new DLNARegistryListener() {
        @Override
        public void onDeviceChanged(Collection<Device> found) {
            showDevices(found);
        }
    };

    /**
     * Results of the cast calls, which DLNASender delivers on the main thread.
     */
    private final WXDLNAMethodCallback methodCallback = new WXDLNAMethodCallback() {
        @Override
        public void onSuccess(String action, Object result) {
            if ("Start".equals(action)) {
                castingDevice = pendingDevice != null ? pendingDevice : DLNASender.getInstance().getConnectedDevice();
                pendingDevice = null;
                refreshViews();
            } else if ("Stop".equals(action)) {
                castingDevice = null;
                refreshViews();
            }
        }

        @Override
        public void onFailure(String action, int errorCode, String errorMessage) {
            if ("Start".equals(action)) {
                pendingDevice = null;
                toast(errorMessage);
            }
        }
    };

    public ScreenLinkDialog2(Context context) {
        super(context, R.style.SignInDialog);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_screen_link);
        recyclerView = findViewById(R.id.recyclerView);
        tvSearching = findViewById(R.id.tv_searching);
        tvStopCast = findViewById(R.id.tv_stop_cast);
        // initView runs from the DialogCommBase constructor, before this class's field initialisers.
        devices = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SimpleAdapter3<Device>(getContext(), devices, R.layout.item_screen_link_device) {
            @Override
            public void convert(ViewHolder holder, Device device, int position) {
                holder.setText(R.id.tv_device_name, device.getDetails().getFriendlyName());
                holder.setVisible(R.id.tv_device_state, device.equals(castingDevice));
                holder.itemView.setOnClickListener(v -> cast(device));
            }
        };
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_refresh).setOnClickListener(v -> showDevices(DLNASender.getInstance().getDevices()));
        tvStopCast.setOnClickListener(v -> stopCast());
        addOnDismissListener(dialog -> {
            DLNASender.getInstance().stopBrowse();
            DLNASender.getInstance().removeMethodCallback(methodCallback);
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public void showDialog(ScreenLinkDialogData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        if (!DLNASender.getInstance().isCasting()) {
            castingDevice = null;
        }
        refreshViews();
        show();
        DLNASender.getInstance().addMethodCallback(methodCallback);
        // Lists the renderers known now and every change while the sheet is open.
        DLNASender.getInstance().startBrowse(registryListener);
    }

    private void showDevices(Collection<Device> found) {
        devices.clear();
        if (found != null) {
            devices.addAll(found);
        }
        refreshViews();
    }

    private void refreshViews() {
        tvSearching.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        tvStopCast.setVisibility(castingDevice != null ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void cast(Device device) {
        if (data == null || data.getUrl() == null) {
            return;
        }
        pendingDevice = device;
        DLNASender.getInstance().connect(device);
        DLNASender.getInstance().startCast(data.getUrl(), device.getDetails().getFriendlyName());
    }

    private void stopCast() {
        DLNASender.getInstance().stop();
        castingDevice = null;
        refreshViews();
    }
}
