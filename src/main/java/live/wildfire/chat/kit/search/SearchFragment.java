/*
 * Runs a keyword through SearchableModules and shows the results grouped into sections. search
 * sorts the modules, runs each one's search on a shared single-thread executor, then posts the
 * collected sections to the main thread. There ResultAdapter.rebuild flattens them into title,
 * result and expand rows. A generation counter ties each run to the latest request: search, reset
 * and onDestroy all increment it, and both the worker loop and the posted update drop their work
 * when it no longer matches. View types of result rows come from the modules, and the adapter
 * records which module produced each type so it can create the holder.
 */
package live.wildfire.chat.kit.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import live.feiqiu.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.base.RRFragment;
import live.renren.top.kit.widgets.LoadingLayout;
import live.wildfire.chat.kit.search.viewHolder.CategoryViewHolder;
import live.wildfire.chat.kit.search.viewHolder.ExpandViewHolder;

/**
 * Runs a search through several SearchableModules and shows their results, one section per
 * module (title row, result rows, and in an expandable section an "all" row after the first
 * EXPAND_LIMIT results), highest priority first. Layout comm_list_layout: recyclerView in
 * loading (its empty page shows when nothing matches), refreshLayout off. The modules search one after another off the main thread;
 * a newer search drops the results of an older one. In forward mode (inside the forward screen)
 * every result is shown at once and the view is hidden while there is no search.
 */
public class SearchFragment extends RRFragment {
    /**
     * An expandable section with more results than this, outside forward mode, shows only this
     * many results plus an "all" row.
     */
    private static final int EXPAND_LIMIT = 4;
    /**
     * Negative view types for the adapter's own rows; the view types modules return must differ
     * from these.
     */
    private static final int TYPE_CATEGORY = -1;
    private static final int TYPE_EXPAND = -2;

    /**
     * Static, so every SearchFragment shares one worker and searches run one at a time, in the
     * order submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private boolean forward;
    /**
     * Incremented by every search, reset and destroy; a captured value that no longer equals it
     * marks stale work.
     */
    private int generation;
    private final List<Section> sections = new ArrayList<>();
    private final ResultAdapter adapter = new ResultAdapter();

    /** One module's results. */
    private static class Section {
        SearchableModule module;
        List<Object> results;
        /**
         * Set by a tap on the section's "all" row; a later search builds new sections, so
         * expansion does not carry over.
         */
        boolean expanded;
    }

    /** One row: a title, a result or the "all" row of a section. */
    private static class Row {
        final Section section;
        final Object result;
        final int type;
        /**
         * True only for the final result row of a section that is shown in full; it is passed to
         * the module's onBind.
         */
        final boolean last;

        Row(Section section, Object result, int type, boolean last) {
            this.section = section;
            this.result = result;
            this.type = type;
            this.last = last;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        recyclerView = getView().findViewById(R.id.recyclerView);
        // Opaque, since in forward mode it lies over the forward list.
        getView().setBackgroundResource(R.color.color_page_bg);
        loadingLayout = getView().findViewById(R.id.loading);
        loadingLayout.setEmptyText("没有找到相关结果");
        SmartRefreshLayout refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Starts in the no-search state: content shown with no rows, and the view hidden if
        // forward mode is already set.
        showState(false);
    }

    public void setForward(boolean forward) {
        // Read by showState and rebuild, so it should be set before the first search for forward
        // mode to take effect.
        this.forward = forward;
    }

    /** Searches keyword with the modules; the results replace the ones shown. */
    public void search(String keyword, List<SearchableModule> modules) {
        // Claims a new generation; an earlier run still queued or running sees the mismatch and
        // stops.
        int current = ++generation;
        List<SearchableModule> ordered = new ArrayList<>(modules);
        // Highest priority first. Example: modules with priorities 1, 5 and 3 are searched and
        // shown in the order 5, 3, 1.
        Collections.sort(ordered, (a, b) -> b.priority() - a.priority());
        executor.execute(() -> {
            List<Section> found = new ArrayList<>();
            for (SearchableModule module : ordered) {
                // Checked before each module, so a superseded search stops early instead of
                // running the remaining modules.
                if (current != generation) {
                    return;
                }
                List<?> results = module.search(keyword);
                // Modules with null or empty results get no section, so no title row appears for
                // them.
                if (results != null && !results.isEmpty()) {
                    Section section = new Section();
                    section.module = module;
                    // Copied so the section keeps its own list of results.
                    section.results = new ArrayList<>(results);
                    found.add(section);
                }
            }
            // List and adapter changes are made on the main thread.
            BaseApp.post(() -> {
                // Dropped if a newer search or a reset came in meanwhile, or if afterViews has not
                // run.
                if (current != generation || recyclerView == null) {
                    return;
                }
                for (Section section : found) {
                    // The keyword is stored only on modules with results, and only once the run is
                    // known to be current.
                    section.module.keyword = keyword;
                }
                sections.clear();
                sections.addAll(found);
                adapter.rebuild();
                // With searched true, an empty result set shows the loading layout's empty page.
                showState(true);
            });
        });
    }

    /** Clears the results (no search). */
    public void reset() {
        // Invalidates any search still running, so its results do not reappear after clearing.
        generation++;
        sections.clear();
        adapter.rebuild();
        showState(false);
    }

    private void showState(boolean searched) {
        // There is nothing to update before the view exists or after it is gone.
        if (getView() == null) {
            return;
        }
        boolean empty = sections.isEmpty();
        if (searched && empty) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
        if (forward) {
            // In forward mode the fragment is visible only after a search; reset hides it again.
            getView().setVisibility(searched ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Keeps a pending run from posting results to the destroyed fragment.
        generation++;
        for (Section section : sections) {
            // Only modules that produced a section in the last shown results are destroyed here.
            section.module.destroy();
        }
        super.onDestroy();
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Row> rows = new ArrayList<>();
        /** View type to the module that makes its rows. */
        private final android.util.SparseArray<SearchableModule> typeModules = new android.util.SparseArray<>();

        @SuppressWarnings("unchecked")
        void rebuild() {
            rows.clear();
            typeModules.clear();
            for (Section section : sections) {
                String[] category = section.module.category();
                // A title row is added only when the module returns a non-empty category.
                if (category != null && category.length > 0) {
                    rows.add(new Row(section, null, TYPE_CATEGORY, false));
                }
                // Example: 10 results in an expandable, unexpanded section outside forward mode
                // give 4 result rows plus an "all" row; with exactly 4 results, all 4 show and the
                // 4th is marked last.
                boolean shorten = !forward && section.module.expandable() && !section.expanded
                        && section.results.size() > EXPAND_LIMIT;
                int count = shorten ? EXPAND_LIMIT : section.results.size();
                for (int i = 0; i < count; i++) {
                    Object result = section.results.get(i);
                    int type = section.module.getViewType(result);
                    // Records which module creates this view type; if two modules return the same
                    // type, the one put last wins.
                    typeModules.put(type, section.module);
                    rows.add(new Row(section, result, type, i == count - 1 && !shorten));
                }
                if (shorten) {
                    rows.add(new Row(section, null, TYPE_EXPAND, false));
                }
            }
            // Every row is rebuilt, so a full data-set change is signalled.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_CATEGORY) {
                return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_title, parent, false));
            }
            if (viewType == TYPE_EXPAND) {
                return new ExpandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_expand, parent, false));
            }
            // Relies on rebuild having recorded a module for every view type among the rows now
            // shown.
            return typeModules.get(viewType).onCreateViewHolder(SearchFragment.this, parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.type == TYPE_CATEGORY) {
                ((CategoryViewHolder) holder).onBind(row.section.module.category());
                return;
            }
            if (row.type == TYPE_EXPAND) {
                String[] category = row.section.module.category();
                ((ExpandViewHolder) holder).onBind(category == null ? null : category[0], row.section.results.size());
                holder.itemView.setOnClickListener(v -> {
                    // Setting the flag and rebuilding every row makes the section list all of its
                    // results.
                    row.section.expanded = true;
                    rebuild();
                });
                return;
            }
            row.section.module.onBind(SearchFragment.this, holder, row.result, row.last);
            holder.itemView.setOnClickListener(v -> {
                // The module handles the tap first, then its notifyResultItemClick runs; since the
                // listener sits on itemView, v is passed for both the row and the tapped view.
                row.section.module.onClick(SearchFragment.this, holder, v, row.result);
                row.section.module.notifyResultItemClick(SearchFragment.this, v, v, row.result);
            });
        }
    }
}
