package io.pririvik.app.android.service;

import com.squareup.otto.Bus;

public class EventBusService extends Bus
{

	// 서비스 인스턴스 생성
	private static final Bus BUS = new Bus();

	public static Bus getInstance()
	{
		return BUS;
	}

	// 생성자 private
	private EventBusService()
	{
	}

}
