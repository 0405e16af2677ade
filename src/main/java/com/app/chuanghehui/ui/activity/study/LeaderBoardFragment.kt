package com.app.chuanghehui.ui.activity.study

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.model.Item
import com.app.chuanghehui.model.LeaderBoardBean
import com.app.chuanghehui.ui.contact.LeaderBoardPresenterImpl
import com.app.chuanghehui.ui.contact.LeaderBoardView
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_leader_board.*

/**
 * 学习排行榜（type 1 学习时长榜，2 总学习时长榜）
 */
class LeaderBoardFragment : BaseFragment() {

    companion object {
        fun newInstance(type: Int, classId: Int): LeaderBoardFragment {
            val fragment = LeaderBoardFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
                putInt("class_id", classId)
            }
            return fragment
        }
    }

    private var type = 1
    internal var projectId = 0
    private val items = ArrayList<Item>()
    private val presenter = LeaderBoardPresenterImpl(BoardView())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leader_board, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = arguments?.getInt("type", 1) ?: 1
        projectId = arguments?.getInt("class_id", 0) ?: 0
        rvBoard.layoutManager = LinearLayoutManager(requireContext())
        rvBoard.adapter = BoardAdapter()
        appBarBoard.addOnOffsetChangedListener(LeaderBoardOffsetListener(this))
        tvScoreList.setOnClickListener(ScoreListClickListener(this))
        presenter.loadLeaderBoard(type, projectId)
    }

    internal fun setTitleVisible(visible: Boolean) {
        tvBoardTitle?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showBoard(bean: LeaderBoardBean) {
        bean.self?.let {
            tvNumber?.text = if (it.rank_index > 0) "第${it.rank_index}名" else "暂未上榜"
            tvBoardTotal?.text = it.total ?: ""
            tvBoardTitle?.text = "${it.student_name ?: ""}  ${tvNumber?.text}"
            Glide.with(this).load(it.avatar).into(ivAvatar)
        }
        bean.share?.let {
            it.type = type
            (activity as? LeaderBoardActivity)?.invoke(it)
        }
        items.clear()
        bean.list?.let { items.addAll(it) }
        rvBoard?.adapter?.notifyDataSetChanged()
        tvBoardEmpty?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class BoardView : LeaderBoardView {
        override fun showLeaderBoard(leaderBoardBean: LeaderBoardBean) {
            showBoard(leaderBoardBean)
        }

        override fun getActivity(): LeaderBoardActivity = requireActivity() as LeaderBoardActivity

        override fun showLoadError() {
            tvBoardEmpty?.visibility = View.VISIBLE
        }
    }

    private inner class BoardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val index: TextView = view.findViewById(R.id.tvRankIndex)
        val avatar: ImageView = view.findViewById(R.id.ivRankAvatar)
        val name: TextView = view.findViewById(R.id.tvRankName)
        val total: TextView = view.findViewById(R.id.tvRankTotal)
    }

    private inner class BoardAdapter : RecyclerView.Adapter<BoardHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardHolder {
            return BoardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leader_board, parent, false))
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BoardHolder, position: Int) {
            val item = items[position]
            holder.index.text = item.rank_index.toString()
            holder.name.text = item.student_name ?: ""
            holder.total.text = item.total ?: ""
            Glide.with(holder.avatar).load(item.avatar).into(holder.avatar)
        }
    }
}
