/*
 * Stand-in for the switch's local SCCI JNI library (libScciClientJNI64.so), which
 * belongs to the switch's software and is not here. It serves the natives of
 * com.raltarel.serverview.util.ScciClientLocal, which loads it from the working
 * directory:
 *
 *   JniAttach(application)  hands out a non-zero handle for the application,
 *   JniRequest(handle, json) answers each JSON request with a JSON reply,
 *   JniDetach(handle)        releases the handle.
 *
 * The reply echoes the request:
 *   {"Status":0,"Application":"<application>","Request":<request>}
 * or, when the request is not a JSON object:
 *   {"Status":1,"Error":"request is not a JSON object"}
 *
 * Built by the Maven build (pom.xml, exec step) into the build directory:
 *   gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *       -o target/libScciClientJNI64.so stubs/jni/ScciClientJNI.c
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct
{
	char application[256];
} Client;

JNIEXPORT jlong JNICALL Java_com_raltarel_serverview_util_ScciClientLocal_JniAttach(JNIEnv *env, jobject self, jstring application)
{
	Client *client = calloc(1, sizeof(Client));
	const char *name = (*env)->GetStringUTFChars(env, application, NULL);

	snprintf(client->application, sizeof client->application, "%s", name);
	(*env)->ReleaseStringUTFChars(env, application, name);
	return (jlong)(intptr_t)client;
}

JNIEXPORT void JNICALL Java_com_raltarel_serverview_util_ScciClientLocal_JniDetach(JNIEnv *env, jobject self, jlong handle)
{
	free((Client *)(intptr_t)handle);
}

JNIEXPORT jstring JNICALL Java_com_raltarel_serverview_util_ScciClientLocal_JniRequest(JNIEnv *env, jobject self, jlong handle, jstring jsonRequest)
{
	Client *client = (Client *)(intptr_t)handle;
	const char *request = (*env)->GetStringUTFChars(env, jsonRequest, NULL);
	const char *start = request + strspn(request, " \t\r\n");
	size_t size = strlen(request) + strlen(client->application) + 64;
	char *reply = malloc(size);
	jstring result;

	if (*start == '{')
		snprintf(reply, size, "{\"Status\":0,\"Application\":\"%s\",\"Request\":%s}", client->application, request);
	else
		snprintf(reply, size, "{\"Status\":1,\"Error\":\"request is not a JSON object\"}");
	(*env)->ReleaseStringUTFChars(env, jsonRequest, request);
	result = (*env)->NewStringUTF(env, reply);
	free(reply);
	return result;
}
