/*
 * A ViewPager adapter that builds one card page for each CardData in the list. For beanType 1 it
 * picks the layout by lesson_type (1 course, 5 article, 2 live), and for beanType 2 it builds an
 * offline module card. Any other combination gets a plain item_study_class_card page. Each card's
 * MyRecyclerView gets a LessonAdapter2 over the same item, and the lambdas passed to it decide
 * which callback a tap reaches. Every page's key is its own View: instantiateItem adds and returns
 * it, isViewFromObject compares by identity, and destroyItem removes it.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.model.PlanClassLessonV1Bean
import com.app.chuanghehui.ui.view.MyRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class StudyClassCardAdapter(
        private val context: Context,
        private var list: ArrayList<PlanClassLessonV1Bean.CardData>,
        private val onItemClick: (PlanClassLessonV1Bean.CardData) -> Unit,
        private val onButtonClick: (Int, PlanClassLessonV1Bean.CardData) -> Unit
) :  PagerAdapter() {
    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One shared option set for every image on every card: a center crop, then all four corners
     * rounded by 4dp, converted to pixels by dp2px, with a zero margin.
     */
    private val requestOptions = RequestOptions().transform(MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(dp2px(context, 4f), 0, RoundedCornersTransformation.CornerType.ALL)))


    companion object {
        private val TAG = StudyClassCardAdapter::class.java.simpleName
    }

    /**
     * Identity works here because instantiateItem returns the inflated view itself as the page
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount(): Int {
        return this.list.size
    }



    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Stays null when no branch matches, such as an unknown beanType or a beanType 1 item with
        // a lesson_type other than 1, 2 or 5. That null triggers the fallback below.
        var view: View?  = null
        val item = this.list[position]
        when(item.beanType) {
            1 -> {
                val lessonType = item.beanTasks.lesson_type
                when(lessonType) {
                    1 -> {
                        // With a null root, the layout's own root LayoutParams are not applied;
                        // the container decides the page size.
                        view = inflater.inflate(R.layout.item_card_course, null)
                        val tvTitle = view.findViewById<TextView>(R.id.tv_title_card_course)
                        tvTitle.text = item.beanTasks.top_main_title
                        val tvName = view.findViewById<TextView>(R.id.tv_name_card_course)
                        tvName.text = item.beanTasks.top_title
                        val tvPosition = view.findViewById<TextView>(R.id.tv_position_card_course)
                        tvPosition.text = item.beanTasks.top_subtitle
                        Glide.with(context)
                                .load(item.beanTasks.top_avatar)
                                .apply(requestOptions)
                                .into(view.findViewById<ImageView>(R.id.iv_pic_card_course))
                        val my = view.findViewById<MyRecyclerView>(R.id.recyclerView_card_course)
                        // Course cards ignore item taps. Only button taps reach onButtonClick,
                        // together with the index LessonAdapter2 reports.
                        if (my.adapter == null) {
                            my.adapter = LessonAdapter2(context, item,
                                    { },
                                    { index, data->
                                        onButtonClick(index, data)
                                    })
                        }
                    }
                    5 -> {
                        view = inflater.inflate(R.layout.item_card_article, null)
                        val tvTitle = view.findViewById<TextView>(R.id.tv_title_card_article)
                        tvTitle.text = item.beanTasks.top_main_title
                        val tvTitle2 = view.findViewById<TextView>(R.id.tv_title2_card_article)
                        tvTitle2.text = item.beanTasks.top_title
                        val my = view.findViewById<MyRecyclerView>(R.id.recyclerView_card_article)
                        if (my.adapter == null) {
                            // Article cards forward item taps to onItemClick and drop button taps,
                            // the reverse of course cards.
                            my.adapter = LessonAdapter2(context, item, { onItemClick(it) },
                                    { _, _ -> })
                        }
                    }
                    2 -> {
                        view = inflater.inflate(R.layout.item_card_live, null)
                        val tvTitle = view.findViewById<TextView>(R.id.tv_title_card_live)
                        tvTitle.text = item.beanTasks.top_main_title
                        val tvPosition = view.findViewById<TextView>(R.id.tv_time_card_live)
                        tvPosition.text = item.beanTasks.top_title
                        Glide.with(context)
                                .load(item.beanTasks.top_avatar)
                                .apply(requestOptions)
                                .into(view.findViewById<ImageView>(R.id.iv_pic_card_live))
                        val my = view.findViewById<MyRecyclerView>(R.id.recyclerView_card_live)
                        if (my.adapter == null) {
                            // Live cards wire their callbacks the same way as article cards.
                            my.adapter = LessonAdapter2(context, item, { onItemClick(it) },
                                    { _, _ -> })
                        }
                    }
                }
            }
            2 -> {
                view = inflater.inflate(R.layout.item_card_offline, null)
                val tvDate = view.findViewById<TextView>(R.id.tv_date_card_offline)
                tvDate.text = item.beanModules.module_name
                val tvType = view.findViewById<TextView>(R.id.tv_type_card_offline)
                // Offline cards never show the type label.
                tvType.visibility = View.GONE
                val tvContent = view.findViewById<TextView>(R.id.tv_content_card_offline)
                tvContent.text = item.beanModules.description
                // TextUtils.isEmpty counts both null and "" as empty. In that case the picture is
                // hidden and no Glide request is made. Visibility is set in both branches.
                if (TextUtils.isEmpty(item.beanModules.icon)) {
                    val ivPic = view.findViewById<ImageView>(R.id.iv_pic_card_offline)
                    ivPic.visibility = View.GONE
                } else {
                    val ivPic = view.findViewById<ImageView>(R.id.iv_pic_card_offline)
                    ivPic.visibility = View.VISIBLE
                    Glide.with(context)
                            .load(item.beanModules.icon)
                            .apply(requestOptions)
                            .into(view.findViewById<ImageView>(R.id.iv_pic_card_offline))
                }

                val my = view.findViewById<MyRecyclerView>(R.id.recyclerView_card_offline)
                if (my.adapter == null) {
                    // This position is the lambda's own index from LessonAdapter2; it shadows the
                    // page position passed to instantiateItem.
                    my.adapter = LessonAdapter2(context, item, { },
                            { position, data ->
                                onButtonClick(position, data)
                            })
                }
            }
            else -> {}
        }
        // Keeps the pager from ever receiving a null page, so the !! below cannot fail.
        if (view == null) {
            view = inflater.inflate(R.layout.item_study_class_card, null)
        }
        // The page has to be attached to the container before it is returned, or the ViewPager
        // shows nothing for it.
        container.addView(view)
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the View that instantiateItem returned for this position, so the cast holds.
        container.removeView(obj as View)
    }
}
