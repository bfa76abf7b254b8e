/*
 * Stand-in for the device's OpenGL ES renderer, which these machines lack: a GL20 that accepts every call
 * and draws nothing. Int results are 1, String results empty, and glGet*iv calls write 1 into their
 * IntBuffer, so that libGDX's SpriteBatch and Texture work over it.
 */
package com.badlogic.gdx.graphics;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class RendererStandIn
{
	public static GL20 create()
	{
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) ->
				{
					String name = method.getName();
					if (name.startsWith("glGet") && name.endsWith("iv"))
						((IntBuffer) args[args.length - 1]).put(0, 1);
					Class<?> type = method.getReturnType();
					// glGenTexture and the like always return 1 here, where a real driver gives
					// distinct names.
					if (type == int.class)
						return 1;
					if (type == String.class)
						return "";
					if (type == boolean.class)
						return false;
					if (type == float.class)
						return 0f;
					return null;
				});
	}
}
