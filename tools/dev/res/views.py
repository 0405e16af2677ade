# dev-only: view class knowledge for the resource generator
import re

# framework / library view classes: simple name -> (FQN, parent FQN)
KNOWN = {}


def _k(fq, parent):
    KNOWN[fq] = parent


V = 'android.view.View'
VG = 'android.view.ViewGroup'
for fq, p in [
    (V, None), (VG, V),
    ('android.widget.TextView', V), ('android.widget.EditText', 'android.widget.TextView'),
    ('android.widget.Button', 'android.widget.TextView'), ('android.widget.CompoundButton', 'android.widget.Button'),
    ('android.widget.CheckBox', 'android.widget.CompoundButton'), ('android.widget.RadioButton', 'android.widget.CompoundButton'),
    ('android.widget.Switch', 'android.widget.CompoundButton'), ('android.widget.ToggleButton', 'android.widget.CompoundButton'),
    ('android.widget.CheckedTextView', 'android.widget.TextView'), ('android.widget.Chronometer', 'android.widget.TextView'),
    ('android.widget.AutoCompleteTextView', 'android.widget.EditText'),
    ('android.widget.ImageView', V), ('android.widget.ImageButton', 'android.widget.ImageView'),
    ('android.widget.ProgressBar', V), ('android.widget.AbsSeekBar', 'android.widget.ProgressBar'),
    ('android.widget.SeekBar', 'android.widget.AbsSeekBar'), ('android.widget.RatingBar', 'android.widget.AbsSeekBar'),
    ('android.widget.LinearLayout', VG), ('android.widget.RelativeLayout', VG), ('android.widget.FrameLayout', VG),
    ('android.widget.TableLayout', 'android.widget.LinearLayout'), ('android.widget.RadioGroup', 'android.widget.LinearLayout'),
    ('android.widget.GridLayout', VG),
    ('android.widget.ScrollView', 'android.widget.FrameLayout'), ('android.widget.HorizontalScrollView', 'android.widget.FrameLayout'),
    ('android.widget.AdapterView', VG), ('android.widget.AbsListView', 'android.widget.AdapterView'),
    ('android.widget.ListView', 'android.widget.AbsListView'), ('android.widget.GridView', 'android.widget.AbsListView'),
    ('android.widget.ExpandableListView', 'android.widget.ListView'),
    ('android.widget.Spinner', 'android.widget.AdapterView'),
    ('android.widget.VideoView', 'android.view.SurfaceView'), ('android.view.SurfaceView', V), ('android.view.TextureView', V),
    ('android.webkit.WebView', 'android.widget.AbsoluteLayout'), ('android.widget.AbsoluteLayout', VG),
    ('android.widget.ViewFlipper', 'android.widget.ViewAnimator'), ('android.widget.ViewAnimator', 'android.widget.FrameLayout'),
    ('android.widget.ViewSwitcher', 'android.widget.ViewAnimator'), ('android.widget.TextSwitcher', 'android.widget.ViewSwitcher'),
    ('android.view.ViewStub', V), ('android.widget.Space', V), ('android.widget.NumberPicker', 'android.widget.LinearLayout'),
    ('android.widget.DatePicker', 'android.widget.FrameLayout'), ('android.widget.TimePicker', 'android.widget.FrameLayout'),
    ('android.widget.CalendarView', 'android.widget.FrameLayout'), ('android.widget.TabHost', 'android.widget.FrameLayout'),
    ('android.widget.SearchView', 'android.widget.LinearLayout'),
    ('androidx.appcompat.widget.AppCompatTextView', 'android.widget.TextView'),
    ('androidx.appcompat.widget.AppCompatEditText', 'android.widget.EditText'),
    ('androidx.appcompat.widget.AppCompatImageView', 'android.widget.ImageView'),
    ('androidx.appcompat.widget.AppCompatButton', 'android.widget.Button'),
    ('androidx.appcompat.widget.AppCompatCheckBox', 'android.widget.CheckBox'),
    ('androidx.appcompat.widget.AppCompatSeekBar', 'android.widget.SeekBar'),
    ('androidx.appcompat.widget.AppCompatImageButton', 'android.widget.ImageButton'),
    ('androidx.appcompat.widget.SwitchCompat', 'android.widget.CompoundButton'),
    ('androidx.appcompat.widget.Toolbar', VG), ('androidx.appcompat.widget.LinearLayoutCompat', VG),
    ('androidx.recyclerview.widget.RecyclerView', VG),
    ('androidx.swiperefreshlayout.widget.SwipeRefreshLayout', VG),
    ('androidx.viewpager.widget.ViewPager', VG), ('androidx.viewpager2.widget.ViewPager2', VG),
    ('androidx.core.widget.NestedScrollView', 'android.widget.FrameLayout'),
    ('androidx.constraintlayout.widget.ConstraintLayout', VG),
    ('androidx.coordinatorlayout.widget.CoordinatorLayout', VG),
    ('androidx.cardview.widget.CardView', 'android.widget.FrameLayout'),
    ('androidx.drawerlayout.widget.DrawerLayout', VG),
    ('com.google.android.material.appbar.AppBarLayout', 'android.widget.LinearLayout'),
    ('com.google.android.material.appbar.CollapsingToolbarLayout', 'android.widget.FrameLayout'),
    ('com.google.android.material.tabs.TabLayout', 'android.widget.HorizontalScrollView'),
    ('com.google.android.material.bottomnavigation.BottomNavigationView', 'android.widget.FrameLayout'),
    ('com.google.android.flexbox.FlexboxLayout', VG),
]:
    _k(fq, p)

# simple names resolvable without import in a layout tag (LayoutInflater prefixes)
XML_SHORT_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')

# member -> view FQN needed (for synthetic-property type inference)
MEMBER_TYPES = [
    (r'(?:loadUrl|evaluateJavascript|settings|webViewClient|webChromeClient|canGoBack|goBack|loadDataWithBaseURL|addJavascriptInterface)', 'android.webkit.WebView'),
    (r'(?:isRefreshing|setOnRefreshListener|setColorSchemeResources|setColorSchemeColors)', 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout'),
    (r'(?:currentItem|addOnPageChangeListener|offscreenPageLimit|setCurrentItem|setOnPageChangeListener|pageMargin|setPageTransformer)', 'androidx.viewpager.widget.ViewPager'),
    (r'(?:layoutManager|addItemDecoration|scrollToPosition|smoothScrollToPosition|addOnScrollListener|itemAnimator|isNestedScrollingEnabled|setHasFixedSize|removeItemDecoration)', 'androidx.recyclerview.widget.RecyclerView'),
    (r'(?:setupWithViewPager|addOnTabSelectedListener|newTab|tabCount|getTabAt|selectedTabPosition|tabMode)', 'com.google.android.material.tabs.TabLayout'),
    (r'(?:addOnOffsetChangedListener|setExpanded|totalScrollRange)', 'com.google.android.material.appbar.AppBarLayout'),
    (r'(?:setOnSeekBarChangeListener)', 'android.widget.SeekBar'),
    (r'(?:setVideoURI|setVideoPath|setOnPreparedListener|setOnCompletionListener|stopPlayback)', 'android.widget.VideoView'),
    (r'(?:addTextChangedListener|setSelection|editableText|imeOptions|inputType|setOnEditorActionListener|selectionStart|selectionEnd)', 'android.widget.EditText'),
    (r'(?:isChecked|setOnCheckedChangeListener|setChecked|toggle)', 'android.widget.CheckBox'),
    (r'(?:progress|max|secondaryProgress|setProgress|isIndeterminate|progressDrawable)', 'android.widget.ProgressBar'),
    (r'(?:fullScroll|smoothScrollTo)', 'android.widget.ScrollView'),
    (r'(?:setImageResource|setImageBitmap|setImageDrawable|scaleType|setImageURI|imageTintList|setImageLevel|drawable|setColorFilter|imageMatrix)', 'android.widget.ImageView'),
    (r'(?:text|setText|textSize|setTextColor|hint|setHint|maxLines|setTextSize|paint|typeface|movementMethod|ellipsize|lineCount|setCompoundDrawables|setCompoundDrawablesWithIntrinsicBounds|compoundDrawablePadding|textColors|setTypeface|setLines|append|highlightColor|setMaxLines|setSingleLine|setLineSpacing|currentTextColor|layout\b)', 'android.widget.TextView'),
    (r'(?:addView|removeAllViews|childCount|getChildAt|removeView|removeViewAt|orientation|indexOfChild|forEach|children)', 'android.widget.LinearLayout'),
    (r'(?:setAdapter|adapter)', 'android.widget.ListView'),
]
