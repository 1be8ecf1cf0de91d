/*
 * Shows the tutorial course list screen. onCreate hands the fragment's context to its view model,
 * onCreateView inflates the binding, and onActivityCreated sets up the toolbar and an adapter that
 * observes the view model's course list. Data is requested only when that list has no value yet.
 * Both later steps read the binding, so they rely on onCreateView having already run.
 */
package com.ui.zjz.zjzcourse

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garsalin.myphoto.R
import com.garsalin.myphoto.databinding.FragmentZjzCourseBinding

/**
 * Keys shared by newInstance and onCreate. Both sides must use the same strings, or onCreate reads
 * null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ZjzCourseFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ZjzCourseFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * This is null until onCreateView assigns it. initToolBar dereferences it with !!, so it
     * throws if called before the view exists.
     */
    private var binding: FragmentZjzCourseBinding? = null
    /**
     * The viewModels delegate scopes this instance to the fragment, so it and its LiveData outlive
     * a view recreation.
     */
    val courseViewModel : ZjzCourseViewModel by viewModels<ZjzCourseViewModel>();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Runs in onCreate, where requireContext succeeds because the fragment is already
        // attached.
        myInit()
    }

    fun myInit(){
        this.courseViewModel.setMyContext(this.requireContext());
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZjzCourseBinding.inflate(layoutInflater)
        binding!!.courseRecyleView.isNestedScrollingEnabled = false;
        return binding!!.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ZjzCourseFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ZjzCourseFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private fun initToolBar(title: String){
        var activity = requireActivity() as AppCompatActivity
        // The toolbar is found inside the inflated root, so it must be part of this fragment's
        // layout.
        val toolbar: Toolbar = binding!!.root.findViewById(R.id.toolbar)
        toolbar.setTitle(title)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener {
            // Back navigation is delegated to the activity instead of being handled here.
            activity.onBackPressed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolBar("使用教程");
        var courseAdapter = ZjzCourseAdapter();
        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed.
        // Each emitted list replaces the adapter's current list.
        courseViewModel.liveDataCourseList.observe(viewLifecycleOwner){
            Log.d("数据变化2", "onActivityCreated: ${it}")
            courseAdapter.submitList(it)
        }
        // The fetch happens only while the list has never been set. A list kept in the view model
        // is delivered to the new observer without a second request.
        if(courseViewModel.liveDataCourseList.value == null){
            courseViewModel.getCourseData();
        }
    }

}
