package com.eltaro.almentor.ui.boarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.eltaro.almentor.App;
import com.eltaro.almentor.MainActivity;
import com.eltaro.almentor.R;
import com.eltaro.almentor.util.ActivityLauncher;
import com.eltaro.almentor.util.LanguageSwitcher;
import com.eltaro.almentor.util.ProgressHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Onboarding: page 0 picks the language, pages 1 to 3 introduce the app, and "get started" on
 * the last page opens MainActivity. It applies the language itself, as it is not a BaseActivity.
 */
public class BoardingActivity extends AppCompatActivity implements ImagePagerAdapter.BoardButtonsClickListener {

    @Inject
    ActivityLauncher launcher;
    @Inject
    LanguageSwitcher languageSwitcher;
    /**
     * Injected with the others by the component; this screen sends no request, so it shows no
     * progress of its own.
     */
    @Inject
    ProgressHandler progressHandler;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.component().inject(this);
        super.onCreate(savedInstanceState);
        // Applied before any text is read, so the pages come in the chosen language.
        languageSwitcher.setActivityLanguage(this);
        setContentView(R.layout.activity_boarding);
        setTitle("");

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        // Page 0 shows no images, but the adapter still reads a row for it.
        List<Integer[]> images = new ArrayList<>();
        images.add(new Integer[]{R.drawable.board_background_1, R.drawable.board_icon_1});
        images.add(new Integer[]{R.drawable.board_background_1, R.drawable.board_icon_1});
        images.add(new Integer[]{R.drawable.board_background_2, R.drawable.board_icon_2});
        images.add(new Integer[]{R.drawable.board_background_3, R.drawable.board_icon_3});
        adapter.setImages(images);
        List<String[]> texts = new ArrayList<>();
        texts.add(new String[]{getString(R.string.board_page_0_line_1), getString(R.string.board_page_0_line_2),
                getString(R.string.board_page_0_line_3), getString(R.string.board_page_0_line_4)});
        texts.add(new String[]{getString(R.string.board_page_1_line_1), getString(R.string.board_page_1_line_2),
                getString(R.string.board_page_1_line_3), getString(R.string.board_page_1_line_4)});
        texts.add(new String[]{getString(R.string.board_page_2_line_1), getString(R.string.board_page_2_line_2),
                getString(R.string.board_page_2_line_3), getString(R.string.board_page_2_line_4)});
        texts.add(new String[]{getString(R.string.board_page_3_line_1), getString(R.string.board_page_3_line_2),
                getString(R.string.board_page_3_line_3), getString(R.string.board_page_3_line_4)});
        adapter.setTexts(texts, getString(R.string.board_get_started));
        adapter.setBoardButtonsClickListener(this);

        viewPager = findViewById(R.id.board_pager);
        viewPager.setAdapter(adapter);
        CirclePageIndicator indicator = findViewById(R.id.board_indicator);
        indicator.setViewPager(viewPager);
    }

    /**
     * The page moves on before the language is switched: if switching recreates this activity,
     * the pager restores the new page from the saved state.
     */
    @Override
    public void onArabicClicked() {
        nextPage();
        languageSwitcher.setLanguageArabic(this);
    }

    @Override
    public void onEnglishClicked() {
        nextPage();
        languageSwitcher.setLanguageEnglish(this);
    }

    @Override
    public void onGetStartedClicked() {
        launcher.launch(this, MainActivity.class);
        finish();
    }

    private void nextPage() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
}
