/*
 * Leaves the Commands screen after the unreachable alert is acknowledged. It pops the top fragment
 * off NetworkAssistantTool.fragmentStack, removes it, then resumes and shows the fragment now on
 * top, using slide-out animations.
 */
package com.ws.configmanagement_netassistant;

import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

final class UnreachableOkListener implements android.content.DialogInterface.OnClickListener {
    final UnreachableAlertRunnable parentTask;

    UnreachableOkListener(final UnreachableAlertRunnable parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public final void onClick(
            final DialogInterface dialog,
            final int whichButton) {

        // this will navigate user back to the previous fragment
        FragmentManager fm = parentTask.task.commands.getActivity().getSupportFragmentManager();
        FragmentTransaction ftTransaction = fm.beginTransaction();
        ftTransaction.setCustomAnimations(R.anim.slide_in_bottom,
                R.anim.slide_out_top,
                R.anim.slide_in_bottom,
                R.anim.slide_out_top);
        // Precondition: the stack holds at least two fragments; otherwise the second lastElement
        // call throws NoSuchElementException.
        NetworkAssistantTool.fragmentStack.lastElement().onPause();
        // pop both removes the current fragment from the stack and returns it, so the next
        // lastElement is the screen beneath.
        ftTransaction.remove(NetworkAssistantTool.fragmentStack.pop());
        NetworkAssistantTool.fragmentStack.lastElement().onResume();
        ftTransaction.show(NetworkAssistantTool.fragmentStack.lastElement());

        ftTransaction.commit();

    }
}
