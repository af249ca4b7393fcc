/*
 * Shows a book's chapters for batch download, lets the user select some or all of them, and saves
 * the chosen chapter ids in the download store. Book metadata comes from a BookDetail when one is
 * set and otherwise from a PlayerInfo. The chapter list must be supplied through setChapters
 * before the view is created. On a download tap, the selected ids are appended to the stored
 * DownloadBook, which is created first if it is absent, and the app then jumps using that book's
 * id. A title-bar icon opens another screen and sets needsRefresh, and onResume clears that flag
 * and redraws the list.
 */
package com.selmero.reader.media.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.dao.DownloadBookManager;
import com.selmero.reader.dao.bean.DownloadBook;
import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.media.R;
import com.selmero.reader.media.adapter.AudioAdapter;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.Chapter;
import com.selmero.reader.model.bean.PlayerInfo;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.router.Router;
import com.selmero.reader.ui.titlebar.Menu;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AudioDownloadFragment extends BaseFragment<FragmentPresenter> implements View.OnClickListener {
    public TitleBar titleBar;
    public TextView titleHead;
    public RecyclerView recyclerView;

    public LinearLayout editRoot;
    public IconView selectIcon;
    public TextView selectText;
    public TextView downloadText;

    public AudioAdapter adapter;
    /**
     * This is a raw list that the adapter renders, and its size fills the header text; it must be
     * non-null by the time onViewCreated runs.
     */
    public List chapters;
    public BookDetail bookDetail;
    public PlayerInfo playerInfo;

    /**
     * This flag is raised when the title-bar icon opens the other screen, so that the list is
     * redrawn once when this fragment resumes.
     */
    public boolean needsRefresh = false;

    public static void setNeedsRefresh(AudioDownloadFragment fragment, boolean needsRefresh) {
        fragment.needsRefresh = needsRefresh;
    }

    /**
     * Each of these metadata getters prefers bookDetail and falls back to playerInfo; if both are
     * null, the fallback call throws, so callers check hasNoBookInfo first.
     */
    public final String getCoverUrl(){
        if (bookDetail != null){
            return bookDetail.getCoverUrl();
        }
        return playerInfo.getCover();
    }
    public final String getBookId(){
        if (bookDetail != null){
            return bookDetail.getId();
        }

        return playerInfo.getBookId();
    }

    public final String getBookName(){
        if (bookDetail != null){
            return bookDetail.getName();
        }

        return playerInfo.getBookName();
    }

    /**
     * The download path uses this as a guard so that the getters are never reached with neither
     * source set.
     */
    public final boolean hasNoBookInfo(){
        return bookDetail == null && playerInfo == null;
    }

    public final String getBookSize(){
        if (bookDetail != null){
            return bookDetail.getBookSize();
        }

        return playerInfo.getBookSize();
    }

    public final String getBookType(){
        if (bookDetail != null){
            return bookDetail.getBookType();
        }

        return playerInfo.getBookType();
    }

    public final String getBookVersion(){
        if (bookDetail != null){
            return bookDetail.getVersion();
        }

        return playerInfo.getBookVersion();
    }

    /**
     * PlayerInfo supplies no word count, so a book known only through playerInfo is recorded with
     * 0.
     */
    public final int getWordCount(){
        if (bookDetail != null){
            return bookDetail.getWordCount();
        }

        return 0;
    }

    public final void onBackClick(View view){
        this.finish();
    }

    public void setBookDetail(BookDetail bookDetail) {
        this.bookDetail = bookDetail;
    }

    public void setPlayerInfo(PlayerInfo playerInfo){
        this.playerInfo = playerInfo;
    }

    public void setChapters(List chapters) {
        this.chapters = chapters;
    }

    public void updateSelectAll(boolean all, String text){
        updateSelectIcon(all);
        selectText.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (selectIcon == v || selectText == v){
            String text = selectText.getText().toString();
            // Only the label "取消" switches everything off; any other text, including "全选" or
            // something unexpected, selects all and shows "取消".
            if (!text.equals("全选") && text.equals("取消")){
                selectText.setText("全选");
                adapter.allSelected(false);
                updateSelectIcon(false);
            }else {
                selectText.setText("取消");
                adapter.allSelected(true);
                updateSelectIcon(true);
            }
        }

        if (downloadText == v){
            List<Chapter> selects = adapter.getSelectedList();
            // An empty or null selection, or missing book metadata, stops with a toast before
            // anything is written to the store.
            if (selects == null || selects.size() == 0 || hasNoBookInfo()){
                PluginRely.showToast("选择后操作");
                return;
            }

            List ids = new ArrayList<>();

            for (Chapter chapter : selects) {
                ids.add(chapter.getId());
            }

            adapter.toRunList();

            // An existing record for this book id is reused; only when none exists is a new one
            // inserted with the fragment's metadata.
            DownloadBook downloadBook = DownloadBookManager.getInstance().query_book(getBookId());
            if (downloadBook == null){
                downloadBook = DownloadBookManager.getInstance().insert(getBookId(),
                        getBookVersion(),getBookName(), getBookType(), getCoverUrl(), getBookSize(),getWordCount(),null);
            }

            // The new ids are appended to any ids already stored, and addAll does not skip
            // duplicates, so a chapter downloaded twice appears twice in the list.
            List list = downloadBook.getDownloadChapterIds();
            if (list == null){
                list = new ArrayList();
            }
            list.addAll(ids);
            downloadBook.setDownloadChapterIds(list);

            // The merged id list is held only in memory until update_book persists it, so this
            // step must come before the jump.
            DownloadBookManager.getInstance().update_book(downloadBook);

            PluginRely.jump("", 110, downloadBook.getBookId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All child views are looked up later in onViewCreated, because they do not exist before
        // this layout is inflated.
        return inflater.inflate(R.layout.fragment_chapter_download_layout, container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so each return from the other screen triggers
        // one full redraw.
        if (needsRefresh){
            needsRefresh = false;
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        titleHead = findViewById(R.id.title_head);
        recyclerView = findViewById(R.id.recycler_view);
        editRoot = findViewById(R.id.edit_root);
        selectIcon = findViewById(R.id.iv_select);
        selectText = findViewById(R.id.tv_select);
        downloadText = findViewById(R.id.tv_download);

        // The same pixel radius rounds the gradient background of the download button.
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_20);

        downloadText.setBackground(ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT,radius));

        // This reference is captured so that the back lambda and the anonymous menu can reach this
        // fragment.
        AudioDownloadFragment fragment = AudioDownloadFragment.this;

        titleBar.setImmersive(true);
        titleBar.setNavigationIconDefault();
        titleBar.setNavigationOnClickListener(v -> fragment.onBackClick(v));

        titleBar.setTitleCenter("批量下载");

        // The menu view is built on demand by getMenuView, so each call creates a new icon with
        // its own click listener.
        titleBar.addMenu(new Menu() {
            public IconView createDownloadIcon(){
                IconView downloadIcon = new IconView(AudioDownloadFragment.this.getContext());

                downloadIcon.setText(AudioDownloadFragment.this.getResources().getString(R.string.icon_function_download_img));
                downloadIcon.setTextSize(22);
                downloadIcon.setGravity(Gravity.CENTER);
                downloadIcon.setTextColor(AudioDownloadFragment.this.getResources().getColor(R.color.text_one_level_color));
                int padding = AudioDownloadFragment.this.getResources().getDimensionPixelSize(R.dimen.page_right_margin_card);
                downloadIcon.setPadding(padding,0,padding,0);
                downloadIcon.setOnClickListener(v->openVpList(v));

                return downloadIcon;
            }

            public final void openVpList(View v){
                String url = Router.makePluginUrl("meta_mine")+"/VpListFragment";

                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putInt("type", 6);
                Router.startActivityOrFragment(AudioDownloadFragment.this.getContext(), url, bundle);

                // The refresh flag is set when the other screen is opened, so the changes made
                // there show up when this fragment resumes.
                AudioDownloadFragment.setNeedsRefresh(fragment,true);
            }

            @Override
            public View getMenuView() {
                return createDownloadIcon();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioAdapter(getContext(), 1);

        // The chapter list is handed to the adapter before it is attached, so the first layout
        // already shows the rows.
        adapter.setData(chapters);

        adapter.setMItemClickListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public Paint paint;
            public int dividerHeight;
            // The paint and height are created on the first draw and reused after that; the null
            // check makes later calls return at once.
            public void initPaint(){
                if (paint != null){
                    return;
                }

                paint = new Paint();

                paint.setColor(getResources().getColor(R.color.segment_line_color));

                dividerHeight = getResources().getDimensionPixelSize(R.dimen.dp_1);
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // onDrawOver paints after the children are drawn, so each divider lies on top of
                // the row content.
                initPaint();

                int left = parent.getPaddingLeft();
                int right = parent.getWidth();

                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    // The top edge sits under the child's bottom margin plus its translationY, so
                    // dividers move with rows during animations; for example, bottom 100, margin 0
                    // and translation 4.6 give a top of 105.
                    int top = child.getBottom() + params.bottomMargin +
                            Math.round(ViewCompat.getTranslationY(child));
                    int bottom = top + dividerHeight;

                    c.drawRect(left, top, right, bottom, paint);
                }
            }

        });

        super.onViewCreated(view,savedInstanceState);
        // chapters.size() is read here, so a null chapter list fails at this line.
        titleHead.setText("共"+chapters.size()+"集");

        selectIcon.setOnClickListener(this);
        selectText.setOnClickListener(this);
        downloadText.setOnClickListener(this);
    }

    /**
     * Both the glyph string and the colour switch, with the highlight colour showing the selected
     * state and the second-level text colour showing the unselected one.
     */
    public final void updateSelectIcon(boolean selected){

        selectIcon.setText(getResources().getString( selected ? R.string.icon_select : R.string.icon_select_normal));
        selectIcon.setTextColor(selected ? PluginRely.getHighlightColor(): getResources().getColor(R.color.text_two_level_color));
    }
}
