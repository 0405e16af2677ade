/*
 * Moves the public-course screen to a category chosen elsewhere, for two bean types that both
 * carry id and parent_id. The first argument is the category and the second is a level flag. Level
 * 1 selects a top-level page in the activity's MyViewPager. Level 2 selects the parent's page and
 * then a child inside that page's PublicCourseFragment. Positions are indexes into categories, and
 * the code uses them as indexes into both the pager and activity.fragments.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.model.PublicCourseCategoryXCXBean
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.model.PublicCourseXCXByTypeBean
import com.app.chuanghehui.ui.fragment.newPublicCourse.PublicCourseFragment
import com.orhanobut.logger.Logger

class PublicCourseCategoryCallback(private val activity: PublicCourseV2Activity,private val categories:ArrayList<PublicCourseCategoryXCXBean>):ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        Logger.d("TAGGG","${ob.toString()}${obj.toString()}")
        // Stays -1 until a match is found, and level 2 reuses it for the child's index within
        // sonList.
        var positon = -1
        //公开课分类跳转
        if (ob is PublicCourseXCXBean.Course.CourseBean.Category){
            // obj is compared by equality with Int literals, so only an Int 1 or 2 leads to any
            // action.
            if (obj==1){
                //一级分类选择
                for (index in 0 until categories.size){
                    // The loop does not break, so with duplicate ids the last match wins; for
                    // example, ids [5, 8, 5] and ob.id 5 give position 2.
                    if (categories[index].id==ob.id){
                        positon = index
                    }
                }
                activity.findViewById<MyViewPager>(R.id.myViewPage).currentItem = positon
            }else if (obj==2){
                //二级分类选择
                var level1Position = -1
                for (index in 0 until categories.size){
                   // Level 2 finds the page by the child's parent_id, not by its own id.
                   if (categories[index].id==ob.parent_id){
                       level1Position = index
                   }
                }
                Logger.d("TAGGG","二级分类:$level1Position")

                //更改一级分类选中
                activity.findViewById<MyViewPager>(R.id.myViewPage).currentItem = level1Position
                // The fragment is taken at the same index as the pager page, so activity.fragments
                // must line up with categories.
                val fragment = activity.fragments[level1Position] as PublicCourseFragment

                // Only the parent's sonList is searched, and the child's index there is passed to
                // setSelectedSon together with its id.
                for (sIndex in 0 until categories[level1Position].sonList.size){
                    if (categories[level1Position].sonList[sIndex].id==ob.id){
                        Logger.d("TAGs","${categories[level1Position].sonList[sIndex].id}:${ob.id}")
                        positon = sIndex
                    }
                }

                //更改二级分类选中
                fragment.setSelectedSon(ob.id,positon)
            }
        }
        //按课程种类跳转
        else if (ob is PublicCourseXCXByTypeBean.CourseBean.Category){
            // Same steps as above, for the by-type bean.
            if (obj==1){
                //一级分类选择
                for (index in 0 until categories.size){
                    if (categories[index].id==ob.id){
                        positon = index
                    }
                }
                activity.findViewById<MyViewPager>(R.id.myViewPage).currentItem = positon
            }else if (obj==2){
                //二级分类选择
                var level1Position = -1
                for (index in 0 until categories.size){
                    if (categories[index].id==ob.parent_id){
                        level1Position = index
                    }
                }
                Logger.d("TAGGG","二级分类:$level1Position")

                //更改一级分类选中
                activity.findViewById<MyViewPager>(R.id.myViewPage).currentItem = level1Position
                val fragment = activity.fragments[level1Position] as PublicCourseFragment

                for (sIndex in 0 until categories[level1Position].sonList.size){
                    if (categories[level1Position].sonList[sIndex].id==ob.id){
                        Logger.d("TAGs","${categories[level1Position].sonList[sIndex].id}:${ob.id}")
                        positon = sIndex
                    }
                }
                //更改二级分类选中
                fragment.setSelectedSon(ob.id,positon)
            }
        }

    }
}
