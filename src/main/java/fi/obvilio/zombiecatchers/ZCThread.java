/*
 * Runs queued tasks one at a time, in the order they were added, on a single background thread
 * started when the class loads. When the queue is empty the thread sleeps for one second, so a
 * task added while it is idle can wait up to about that long.
 */
package fi.obvilio.zombiecatchers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZCThread {
	
	interface Task {
		void execute();
	}
	
	private static ZCThread _zcThread = new ZCThread();
	private Thread mThread;
	private List<Task> mTasks;
	
	private ZCThread() {
		mTasks = new CopyOnWriteArrayList<Task>();
		mThread = new Thread() {
			@Override
			public void run() {
				super.run();
				while (true) {
					if (!mTasks.isEmpty()) {
						// Only this thread removes tasks, so the queue cannot become empty between
						// the isEmpty check and remove(0).
						Task task = mTasks.remove(0);
						task.execute();
					} else {
						try {
							sleep(1000);
						} catch (InterruptedException e) { }
					}
				}
			}
		};
		mThread.start();
	}
	
	public static ZCThread instance() {
		return _zcThread;
	}
	
	public void addTask(Task task) {
		mTasks.add(task);
	}
	
}
