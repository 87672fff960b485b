/*
 * Stand-in for the Mono runtime's (Xamarin.Android) native part: binds a Java peer's natives, each
 * to one libffi closure that boxes the native's arguments and hands them, with the handler's name,
 * to the stand-in's managed side (mono.android.Runtime.invoke), whose result the native returns.
 * Only the argument kinds that the peers use are known: int and references.
 */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	ffi_cif cif;
	ffi_type **types; /* the JNIEnv, the peer, then sint32 or pointer for each Java argument */
	int count;
	jclass runtime;
	jmethodID invoke;
	jstring handler;
} Binding;

static jobject box(JNIEnv *env, jint value)
{
	jclass integer = (*env)->FindClass(env, "java/lang/Integer");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
	return (*env)->CallStaticObjectMethod(env, integer, valueOf, value);
}

/* The closure's body: args[0] is the JNIEnv, args[1] the peer, the Java arguments follow. */
static void call(ffi_cif *cif, void *result, void **args, void *data)
{
	Binding *binding = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	jclass object = (*env)->FindClass(env, "java/lang/Object");
	jobjectArray arguments = (*env)->NewObjectArray(env, binding->count, object, NULL);
	for (int i = 0; i < binding->count; i++) {
		jobject value = binding->types[i + 2] == &ffi_type_sint32 ? box(env, *(jint *) args[i + 2]) : *(jobject *) args[i + 2];
		(*env)->SetObjectArrayElement(env, arguments, i, value);
	}
	jobject returned = (*env)->CallStaticObjectMethod(env, binding->runtime, binding->invoke, binding->handler, arguments);
	if (cif->rtype != &ffi_type_void)
		*(jobject *) result = returned;
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind(JNIEnv *env, jclass runtime, jclass type, jstring name, jstring signature, jstring handler)
{
	const char *sig = (*env)->GetStringUTFChars(env, signature, NULL);
	Binding *binding = calloc(1, sizeof *binding);
	binding->types = malloc((strlen(sig) + 2) * sizeof *binding->types);
	binding->types[0] = binding->types[1] = &ffi_type_pointer;
	const char *p = sig + 1;
	while (*p != ')') {
		binding->types[binding->count++ + 2] = *p == 'I' ? &ffi_type_sint32 : &ffi_type_pointer;
		while (*p == '[')
			p++;
		if (*p == 'L')
			p = strchr(p, ';');
		p++;
	}
	ffi_type *returns = p[1] == 'V' ? &ffi_type_void : &ffi_type_pointer;
	binding->runtime = (*env)->NewGlobalRef(env, runtime);
	binding->invoke = (*env)->GetStaticMethodID(env, runtime, "invoke", "(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
	binding->handler = (*env)->NewGlobalRef(env, handler);

	void *code;
	ffi_closure *closure = ffi_closure_alloc(sizeof(ffi_closure), &code);
	ffi_prep_cif(&binding->cif, FFI_DEFAULT_ABI, binding->count + 2, returns, binding->types);
	ffi_prep_closure_loc(closure, &binding->cif, call, binding, code);

	const char *method = (*env)->GetStringUTFChars(env, name, NULL);
	JNINativeMethod native = { (char *) method, (char *) sig, code };
	(*env)->RegisterNatives(env, type, &native, 1);
	(*env)->ReleaseStringUTFChars(env, name, method);
	(*env)->ReleaseStringUTFChars(env, signature, sig);
}
