/*
 * Process-wide Otto event bus; the private constructor makes the instance from getInstance the
 * only bus.
 */
package io.pririvik.app.android.service;

import com.squareup.otto.Bus;

public class EventBusService extends Bus
{

	// 서비스 인스턴스 생성
	private static final EventBusService BUS = new EventBusService();

	public static EventBusService getInstance()
	{
		return BUS;
	}

	// 생성자 private
	private EventBusService()
	{
	}

}
