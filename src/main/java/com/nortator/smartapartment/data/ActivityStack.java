/*
 * Keeps one process-wide stack of activities so callers can read the newest one and finish groups
 * of them by class. push appends to the stack and creates it lazily, and peek reads its last
 * element. finishAbove, finishAllOf and finishAll call finish on matching activities that are not
 * already finishing, then drop them from the stack. Classes are matched by exact getClass
 * equality, so a subclass does not match.
 */
package com.nortator.smartapartment.data;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStack{
	/**
	 * Holder idiom: the JVM initializes this nested class, and with it the single instance, on the
	 * first call to getInstance.
	 */
	private static class InstanceHolder{
		static ActivityStack instance=new ActivityStack();
	}
	public static ActivityStack getInstance(){
		return InstanceHolder.instance;
	}
	private Stack<Activity> activityStack;
	private WeakReference<Activity> topRef;
	private ActivityStack(){
		
	}
	
	/**
	 * 存入一个Activity到Stack中
	 */
	public void push(Activity activity) {
		if (activityStack == null) {
			this.activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
		this.topRef=new WeakReference<Activity>(activity);
	}
	/**
	 * 得到Stack的顶部Activity,如果为空返回空
	 */
	public Activity peek(){
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// Index size-1 holds the most recently pushed activity; an empty stack gives null.
		if(activityStack.size()>0){
		return	activityStack.get(activityStack.size()-1);
		}
		return null;
	}
	long timestamp = 0;
	
	/**
	 * 清除acticities栈顶端中的activity，直到class类型的activity为止，不弹出class
	 */
	public void finishAbove(Class<?> cls) {
		if (cls == null || activityStack == null || activityStack.isEmpty()) {
			return;
		}
		List<Activity> list = null;
		// Walks from the newest entry downward and stops at the first exact class match, so only
		// entries above it are finished. Finished entries are collected and removed after the loop
		// rather than during the indexed walk.
		for (int i = activityStack.size() - 1; i > 0; i--) {
			Activity act = activityStack.get(i);
			if(act == null){
				continue;
			}
			if (act.getClass().equals(cls)) {
				break;
			}
			if (!act.isFinishing()) {
				act.finish();
			}
			if (list == null) {
				list = new ArrayList<Activity>();
			}
			list.add(act);
		}
		//用removeAll去除finish的Activity
		if (list != null) {
			activityStack.removeAll(list);
		}
		
	}

	/**
	 * 关闭堆栈中的所有cls类型的Activity
	 */
	public void finishAllOf(Class<?> cls) {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity item = iterator.next();
			if (item.getClass().equals(cls)) {
				if (!item.isFinishing()) {
					item.finish();
				}
				iterator.remove();
			}
		}
		
	}

	/**
	 * 查询堆栈中指定类型的Activity,有则返回Activity,否则返回null
	 */
	public Activity findActivity(Class<?> cls) {
		if (activityStack == null || activityStack.isEmpty()) {
			return null;
		}
		Activity target = null;
		Iterator<Activity> iter = activityStack.iterator();
		while (iter.hasNext()) {
			Activity item = iter.next();
			if (item.getClass().equals(cls)) {
				target = item;
			}
		}
		return target;
	}

	/**
	 * finish所有Activity并清除队列
	 */
	public void finishAll() {
		if(activityStack!=null){
		while(!activityStack.isEmpty()){
			Activity a= activityStack.pop();
			if(a!=null){
				if (!a.isFinishing()) {
					a.finish();
				}
			}else{
				return;
			}
		}
		}
	}

	public void release() {

	}

}
