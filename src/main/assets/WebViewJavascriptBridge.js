// Page side of WVJBWebViewClient, injected after each page load. A page calls
// WebViewJavascriptBridge.callHandler(name, data, callback) (after the WebViewJavascriptBridgeReady event).
;(function() {
	if (window.WebViewJavascriptBridge) return;
	var messageHandlers = {};
	var responseCallbacks = {};
	var uniqueId = 1;
	var messageHandler;

	function doSend(message, responseCallback) {
		if (responseCallback) {
			var callbackId = 'js_cb_' + (uniqueId++);
			responseCallbacks[callbackId] = responseCallback;
			message.callbackId = callbackId;
		}
		WVJBInterface.notice(JSON.stringify(message));
	}

	window.WebViewJavascriptBridge = {
		init: function(handler) { messageHandler = handler; },
		send: function(data, responseCallback) { doSend({ data: data }, responseCallback); },
		registerHandler: function(handlerName, handler) { messageHandlers[handlerName] = handler; },
		callHandler: function(handlerName, data, responseCallback) {
			doSend({ handlerName: handlerName, data: data }, responseCallback);
		},
		_handleMessageFromJava: function(message) {
			if (message.responseId) {
				var callback = responseCallbacks[message.responseId];
				delete responseCallbacks[message.responseId];
				if (callback) callback(message.responseData);
				return;
			}
			var handler = message.handlerName ? messageHandlers[message.handlerName] : messageHandler;
			if (!handler) return;
			handler(message.data, function(responseData) {
				if (message.callbackId) doSend({ responseId: message.callbackId, responseData: responseData });
			});
		}
	};

	var readyEvent = document.createEvent('Events');
	readyEvent.initEvent('WebViewJavascriptBridgeReady');
	readyEvent.bridge = WebViewJavascriptBridge;
	document.dispatchEvent(readyEvent);
})();
