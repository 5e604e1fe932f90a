package com.gs.mami;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.gs.mami.bean.borrow.BorrowSelectByIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void appResourcesLoadAndBeansParse() {
        assertEquals("com.gs.mami", RuntimeEnvironment.getApplication().getPackageName());
        BorrowSelectByIdBean bean = new Gson().fromJson(
                "{\"code\":\"200\",\"model\":{\"borrowNid\":\"B1\",\"status\":2}}", BorrowSelectByIdBean.class);
        assertEquals("B1", bean.getModel().getBorrowNid());
    }
}
