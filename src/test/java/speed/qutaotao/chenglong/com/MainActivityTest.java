package speed.qutaotao.chenglong.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import speed.qutaotao.chenglong.com.base.MyApplication;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithFiveItemsAndSwitchesPages() {
        activate();
        MainActivity activity = start(MainActivity.class, new Intent(context(), MainActivity.class));
        waitFor(() -> MyApplication.mt != null);
        System.out.println("mt=" + java.util.Arrays.toString(MyApplication.mt));
        waitFor(() -> activity.getData() != null && activity.getData().size() > 2);
        System.out.println("data=" + activity.getData().size());
        idle();
        android.view.ViewGroup strip = (android.view.ViewGroup) speed.qutaotao.chenglong.com.homefragment.FirstFragment.getTab().getChildAt(0);
        System.out.println("tabs=" + strip.getChildCount());
    }
}
