// Known only as an inject target of NetworkComponent (the push message service); it declares no injected field.
package com.oblalin.aurora.utils.Firebase.FCM;

public class SimpplrdFirebaseMsgService {
}
