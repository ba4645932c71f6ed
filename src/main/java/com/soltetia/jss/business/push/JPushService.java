/*
 * An empty subclass of JPush's common service that inherits all its behavior.
 */
package com.soltetia.jss.business.push;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
